// Stand-in for com.zhongjh.albumcamerarecorder.album.filter.BaseFilter (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.albumcamerarecorder.album.filter;

/**
 * A rule an album would apply to the files it offers. The stand-in album is the system picker,
 * which applies none, so this base has no members; the project's GifSizeFilter extends it.
 */
public abstract class BaseFilter {
}
