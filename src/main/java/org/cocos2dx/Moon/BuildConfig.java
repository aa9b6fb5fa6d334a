package org.cocos2dx.Moon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
