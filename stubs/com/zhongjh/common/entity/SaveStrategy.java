// Stand-in for com.zhongjh.common.entity.SaveStrategy (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.entity;

/**
 * Where a camera shot would be saved (public or not, FileProvider authority, folder). The stand-in
 * picker (the system one) takes no shots, so nothing reads it.
 */
public class SaveStrategy {

    public SaveStrategy(boolean isPublic, String authority, String directory) {
    }
}
