// Stand-in Cronet provider: Cronet's real engines are native and cannot load here, so this
// provider (named by the app's CronetProviderClassName string resource) hands out an engine that
// performs requests over java.net instead.
package org.chromium.net.stub;

import android.content.Context;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

public class JavaNetCronetProvider extends CronetProvider {

    /** Cronet instantiates providers reflectively through this (Context) constructor. */
    public JavaNetCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new JavaNetCronetEngine.EngineBuilder());
    }

    @Override
    public String getName() {
        return "JavaNet-Stand-In-Cronet-Provider";
    }

    /** Dot-separated integers: Cronet compares provider versions numerically. */
    @Override
    public String getVersion() {
        return "113.5672.61";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
