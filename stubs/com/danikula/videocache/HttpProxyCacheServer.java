// Stand-in for com.danikula.videocache.HttpProxyCacheServer (an unserved library): a small working
// replacement written for this project.
package com.danikula.videocache;

import android.content.Context;

/** Video cache proxy stand-in: it caches nothing and hands back the address it is given. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The playable address: the url itself. */
    public String getProxyUrl(String url) {
        // Returns the url unchanged; the library's getProxyUrl returns a local caching proxy
        // address.
        return url;
    }
}
