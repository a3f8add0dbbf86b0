// Stand-in CronetException: Cronet's own subclasses live in its native implementation, which
// cannot load here, so the java.net-backed requests report failures with this one.
package org.chromium.net.stub;

import org.chromium.net.CronetException;

public class JavaNetCronetException extends CronetException {
    public JavaNetCronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
