package com.jm.zanliao.config.change;

/**
 * Declares no fields or methods, so it carries no state.
 */
public class CacheData {
}
