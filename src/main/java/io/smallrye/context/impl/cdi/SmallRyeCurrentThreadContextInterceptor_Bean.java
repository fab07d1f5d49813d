/*
 * Describes the SmallRyeCurrentThreadContextInterceptor to the container: its types, its single
 * binding, a priority of 0, and that it acts only around method invocations. intercept receives an
 * instance the container created through get and runs manageCurrentContext on it with the
 * invocation context. get builds a new interceptor on each call and registers it with the caller's
 * context, so each one is a dependent of the context it was created for.
 */
package io.smallrye.context.impl.cdi;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.context.api.CurrentThreadContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

public class SmallRyeCurrentThreadContextInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    private final Set bindings;

    public SmallRyeCurrentThreadContextInterceptor_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.smallrye.context.impl.cdi.SmallRyeCurrentThreadContextInterceptor", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
            // The only binding is the default CurrentThreadContext literal, so methods or classes
            // carrying that binding select this interceptor.
            this.bindings = Collections.singleton(CurrentThreadContext.Literal.DEFAULT_INSTANCE);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "867583f5d9cd0caa502cc14d54a418974863a0e3";
    }

    public Object get() {
        return this;
    }

    public SmallRyeCurrentThreadContextInterceptor create(CreationalContext context) {
        // A no-argument construction with no injected fields.
        return new SmallRyeCurrentThreadContextInterceptor();
    }

    public SmallRyeCurrentThreadContextInterceptor get(CreationalContext context) {
        SmallRyeCurrentThreadContextInterceptor interceptor = this.create(context);
        // Adds the new interceptor to the parent context so it is released along with that
        // context; skipping this would leave it untracked.
        CreationalContextImpl.addDependencyToParent(this, interceptor, context);
        return interceptor;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return SmallRyeCurrentThreadContextInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    public int getPriority() {
        // A fixed priority of 0, used to order this interceptor among others bound to the same
        // method.
        return 0;
    }

    public boolean intercepts(InterceptionType type) {
        // Only AROUND_INVOKE returns true; lifecycle and constructor interception types are
        // declined.
        return type == InterceptionType.AROUND_INVOKE;
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext context) throws Exception {
        // The instance must be one this bean produced, since it is cast to
        // SmallRyeCurrentThreadContextInterceptor before the call; the result and any exception
        // come straight from manageCurrentContext.
        return ((SmallRyeCurrentThreadContextInterceptor) instance).manageCurrentContext(context);
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "867583f5d9cd0caa502cc14d54a418974863a0e3".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 188604046;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
