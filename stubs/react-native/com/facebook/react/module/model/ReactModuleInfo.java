// Plain stand-in for React Native's ReactModuleInfo: describes a module a package can make.
package com.facebook.react.module.model;

public class ReactModuleInfo {
    private final String mName;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
        mName = name;
    }

    public String name() {
        return mName;
    }
}
