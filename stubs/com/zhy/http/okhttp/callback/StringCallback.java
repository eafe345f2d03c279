// Stand-in for com.zhy.http.okhttp.callback.StringCallback (an unserved library): a small working replacement on
// okhttp3, written for this project.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Answer of a request, on the main thread: the body as a String, or the failure. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
