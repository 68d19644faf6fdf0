// Plain stand-in for React Native's ReactModuleInfoProvider: the modules a package can make, by name.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
