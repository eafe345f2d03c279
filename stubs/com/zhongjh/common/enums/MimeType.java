// Stand-in for com.zhongjh.common.enums.MimeType (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Set;

/** Kinds of media a picker may offer. */
public enum MimeType {
    IMAGE, VIDEO;

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
