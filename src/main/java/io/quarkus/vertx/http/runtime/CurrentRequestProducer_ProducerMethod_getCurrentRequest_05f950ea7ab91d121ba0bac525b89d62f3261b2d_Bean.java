/*
 * Describes a request-scoped bean named vertxRequest that yields the current Vert.x
 * HttpServerRequest. It passes the RoutingContext bean to
 * CurrentRequestProducer.getCurrentRequest. Besides its types, it carries its own qualifiers:
 * Named with that name, Default and Any. References resolve through the RequestScoped context, so
 * each request context holds its own value.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.ext.web.RoutingContext;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.inject.Named_Shared_AnnotationLiteral;

public class CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean implements InjectableBean, Supplier {

    private final Supplier declaringProviderSupplier;
    /**
     * Supplies the provider of the RoutingContext argument.
     */
    private final Supplier routingContextProviderSupplier;
    private final Set types;
    private final Set qualifiers;

    public CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean(Supplier declaringProviderSupplier, Supplier routingContextProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.routingContextProviderSupplier = routingContextProviderSupplier;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("io.vertx.core.http.HttpServerRequest", true, cl));
            Type[] readStreamArgs = new Type[] { Class.forName("io.vertx.core.buffer.Buffer", true, cl) };
            // Adds ReadStream<Buffer> as a parameterized type and StreamBase, so injection points
            // of those types also match.
            set.add(new ParameterizedTypeImpl(Class.forName("io.vertx.core.streams.ReadStream", true, cl), readStreamArgs));
            set.add(Class.forName("io.vertx.core.streams.StreamBase", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
            // The variable is reused for qualifiers; the types set is a different HashSet, so it
            // is not affected.
            set = new HashSet();
            // The Named value is the same as getName returns; Default keeps the bean matching
            // unqualified injection points.
            set.add(new Named_Shared_AnnotationLiteral("vertxRequest"));
            set.add(Default.Literal.INSTANCE);
            set.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "c786212c50efeac37ecc96f8570579f64be3bb5b";
    }

    public Object get() {
        return this;
    }

    public HttpServerRequest create(CreationalContext context) {
        InjectableBean declaringBean = (InjectableBean) this.declaringProviderSupplier.get();
        // The declaring singleton is fetched under a context tied to this bean, not the caller's.
        CurrentRequestProducer producer = (CurrentRequestProducer) declaringBean.get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider = (InjectableReferenceProvider) this.routingContextProviderSupplier.get();
        // A child of the caller's context ties any dependent objects made for the argument to the
        // request being created.
        RoutingContext rc = (RoutingContext) provider.get(CreationalContextImpl.child(provider, context));
        // The result is cached by the request context, so getCurrentRequest runs at most once per
        // request for this bean.
        return producer.getCurrentRequest(rc);
    }

    public HttpServerRequest get(CreationalContext context) {
        // Resolves through the RequestScoped context, matching getScope.
        return (HttpServerRequest) Arc.container().getActiveContext(RequestScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        return CurrentRequestProducer.class;
    }

    public String getName() {
        return "vertxRequest";
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "c786212c50efeac37ecc96f8570579f64be3bb5b".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1446910217;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
