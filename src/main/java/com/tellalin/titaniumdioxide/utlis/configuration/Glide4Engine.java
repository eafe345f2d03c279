package com.tellalin.titaniumdioxide.utlis.configuration;

import com.zhongjh.common.engine.ImageEngine;

/**
 * The album's image engine: thumbnails drawn with Glide (the stand-in album is the system picker,
 * which draws its own, so the engine has nothing to do).
 */
public class Glide4Engine implements ImageEngine {
}
