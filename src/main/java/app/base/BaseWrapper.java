/*
 * Abstract service subclass whose public constructor accepts a config but never reads it.
 */
package app.base;

import app.config.ServiceConfig;
import app.service.ServiceBase;

public abstract class BaseWrapper extends ServiceBase {
    private BaseWrapper() {
    }

    public BaseWrapper(ServiceConfig config) {
        this();
    }
}
