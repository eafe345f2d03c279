// Stand-in for com.zhongjh.common.engine.ImageEngine (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.engine;

/**
 * How a picker would draw its thumbnails. The stand-in picker is the system one, which draws its
 * own, so this interface has no members; the project's Glide4Engine implements it.
 */
public interface ImageEngine {
}
