package app.config;

/** Configuration a service wrapper is built with. */
public class ServiceConfig {
}
