/*
 * Registers ActivateRequestContextInterceptor as an interceptor bound to @ActivateRequestContext
 * with priority 100, applied only to around-invoke interception. Each create makes a new
 * interceptor instance, and get also adds it as a dependent of the parent context. When an
 * intercepted method is called, intercept casts the instance and hands the invocation context to
 * its aroundInvoke. The constructor loads the bean types through the context class loader, and
 * equality rests on the identifier string.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.control.ActivateRequestContext;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.enterprise.util.AnnotationLiteral;
import javax.interceptor.InvocationContext;

public class ActivateRequestContextInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    private final Set bindings;

    public ActivateRequestContextInterceptor_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.quarkus.arc.impl.ActivateRequestContextInterceptor", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
            // The binding set holds a single member-less literal, so any method or class annotated
            // @ActivateRequestContext matches.
            this.bindings = Collections.singleton(new ActivateRequestContextLiteral());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "dbf1993ec212e2fe67e79bbe5aaa6fa38a029def";
    }

    public Object get() {
        return this;
    }

    public ActivateRequestContextInterceptor create(CreationalContext context) {
        // A new interceptor object per call; nothing is cached in this descriptor.
        return new ActivateRequestContextInterceptor();
    }

    public ActivateRequestContextInterceptor get(CreationalContext context) {
        ActivateRequestContextInterceptor interceptor = this.create(context);
        // Registering the interceptor with the parent context ties its destruction to that
        // context's.
        CreationalContextImpl.addDependencyToParent(this, interceptor, context);
        return interceptor;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return ActivateRequestContextInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    public int getPriority() {
        // Lower interceptor priorities run earlier in a chain, so where the lock interceptor
        // (priority 0) also applies, this one runs inside it.
        return 100;
    }

    public boolean intercepts(InterceptionType type) {
        // Any other interception type, e.g. AROUND_CONSTRUCT or POST_CONSTRUCT, returns false, so
        // lifecycle callbacks are not intercepted.
        return type == InterceptionType.AROUND_INVOKE;
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext context) throws Exception {
        // Whatever aroundInvoke returns becomes the call's result, and its exceptions propagate
        // unchanged to the caller.
        return ((ActivateRequestContextInterceptor) instance).aroundInvoke(context);
    }

    public boolean equals(Object other) {
        // Equality is by identifier alone, matching the constant hashCode below.
        return this == other || other instanceof InjectableBean && "dbf1993ec212e2fe67e79bbe5aaa6fa38a029def".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1168956763;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * AnnotationLiteral supplies annotationType, equals and hashCode from the implemented
     * annotation, so this empty class is enough for a member-less binding.
     */
    private static final class ActivateRequestContextLiteral extends AnnotationLiteral<ActivateRequestContext> implements ActivateRequestContext {
    }
}
