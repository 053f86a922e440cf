package app.service;

/** Base of the service wrappers. */
public abstract class ServiceBase {
}
