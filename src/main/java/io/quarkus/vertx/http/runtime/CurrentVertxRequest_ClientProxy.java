/*
 * Lets one shared object stand in for many request-scoped instances by resolving the target
 * through its bean on every call.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.impl.ClientProxies;
import io.vertx.ext.web.RoutingContext;

// Delegates to the CurrentVertxRequest of the request context active on the calling thread.
public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest {

    private final CurrentVertxRequest_Bean bean;

    public CurrentVertxRequest_ClientProxy(CurrentVertxRequest_Bean bean) {
        this.bean = bean;
    }

    private CurrentVertxRequest delegate() {
        // The delegate is looked up again on each call and never cached, so a proxy held across
        // requests still reaches the current one.
        return (CurrentVertxRequest) ClientProxies.getDelegate(this.bean);
    }

    public RoutingContext getCurrent() {
        return delegate().getCurrent();
    }

    public CurrentVertxRequest setCurrent(RoutingContext current) {
        return delegate().setCurrent(current);
    }
}
