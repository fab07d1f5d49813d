/*
 * Registers LockInterceptor as an around-invoke interceptor bound to @Lock, with priority 0. The
 * binding literal fixes the members to WRITE, -1 and MILLISECONDS. Each create makes a new
 * interceptor, get also records it as a dependent of the parent context, and intercept delegates
 * to the instance's lock method. Types are loaded in the constructor through the context class
 * loader, and equality rests on the identifier string.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Lock;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.enterprise.util.AnnotationLiteral;
import javax.interceptor.InvocationContext;

public class LockInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    private final Set bindings;

    public LockInterceptor_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.quarkus.arc.impl.LockInterceptor", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
            // One binding literal, whose member values are fixed in LockLiteral below.
            this.bindings = Collections.singleton(new LockLiteral());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "265f70500b5c319107189b4d187fe5f30f2cb0f4";
    }

    public Object get() {
        return this;
    }

    public LockInterceptor create(CreationalContext context) {
        // A fresh interceptor per call; this descriptor holds no instance.
        return new LockInterceptor();
    }

    public LockInterceptor get(CreationalContext context) {
        LockInterceptor interceptor = this.create(context);
        // Registering the interceptor with the parent context ties its destruction to that
        // context's.
        CreationalContextImpl.addDependencyToParent(this, interceptor, context);
        return interceptor;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return LockInterceptor.class;
    }

    public Set getInterceptorBindings() {
        return this.bindings;
    }

    public int getPriority() {
        // 0 is below the request-context interceptor's 100, so when both apply, this interceptor
        // is called first and wraps the other.
        return 0;
    }

    public boolean intercepts(InterceptionType type) {
        // Only AROUND_INVOKE is intercepted; every other interception type returns false.
        return type == InterceptionType.AROUND_INVOKE;
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext context) throws Exception {
        // lock's return value and exceptions pass straight back to the intercepted caller.
        return ((LockInterceptor) instance).lock(context);
    }

    public boolean equals(Object other) {
        // Any InjectableBean with this identifier compares equal, consistent with the constant
        // hashCode.
        return this == other || other instanceof InjectableBean && "265f70500b5c319107189b4d187fe5f30f2cb0f4".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1340146276;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // @Lock with its default members.
    private static final class LockLiteral extends AnnotationLiteral<Lock> implements Lock {

        public Lock.Type value() {
            // AnnotationLiteral compares literals member by member, so this binding equals a @Lock
            // only when value, time and unit all match these constants.
            return Lock.Type.WRITE;
        }

        public long time() {
            return -1L;
        }

        public TimeUnit unit() {
            return TimeUnit.MILLISECONDS;
        }
    }
}
