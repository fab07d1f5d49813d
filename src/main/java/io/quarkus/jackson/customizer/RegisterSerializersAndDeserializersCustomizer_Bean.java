/*
 * Describes a singleton customizer bean to the ArC container. It lists the types the bean can be
 * injected as, builds a new instance in create, and hands out references through get. get goes to
 * the active Singleton context, which calls create when it holds no instance yet. Identity rests
 * on the fixed identifier string, so equals and hashCode agree with any descriptor that reports
 * the same identifier.
 */
package io.quarkus.jackson.customizer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class RegisterSerializersAndDeserializersCustomizer_Bean implements InjectableBean, Supplier {

    /**
     * Filled once in the constructor and read-only afterwards; injection points are matched
     * against these types.
     */
    private final Set types;

    public RegisterSerializersAndDeserializersCustomizer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            // Each class is loaded with initialization through the thread's context class loader,
            // so a missing class fails the constructor, and the catch passes that failure on
            // unchecked.
            Class customizerClass = Class.forName("io.quarkus.jackson.ObjectMapperCustomizer", true, classLoader);
            beanTypes.add(customizerClass);
            // Adds Comparable<ObjectMapperCustomizer> as a parameterized type, so injection points
            // asking for that exact type also match this bean.
            beanTypes.add(new ParameterizedTypeImpl(Class.forName("java.lang.Comparable", true, classLoader), new Type[] { customizerClass }));
            beanTypes.add(Class.forName("io.quarkus.jackson.customizer.RegisterSerializersAndDeserializersCustomizer", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            // rethrow throws the caught throwable itself; its return type only lets this line be
            // written as a throw.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "fa01c1511a5093e7091f7f1aaf486740f49a1ec2";
    }

    public Object get() {
        // The Supplier view yields the descriptor itself, not a bean instance.
        return this;
    }

    public RegisterSerializersAndDeserializersCustomizer create(CreationalContext context) {
        return new RegisterSerializersAndDeserializersCustomizer();
    }

    public RegisterSerializersAndDeserializersCustomizer get(CreationalContext context) {
        // Passes a new creational context tied to this bean rather than the caller's, so the
        // singleton is not owned by whoever asks first.
        return (RegisterSerializersAndDeserializersCustomizer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return RegisterSerializersAndDeserializersCustomizer.class;
    }

    public boolean equals(Object other) {
        // Equality ignores the class and compares only identifiers, so two descriptors with the
        // same identifier are equal.
        return this == other || other instanceof InjectableBean && "fa01c1511a5093e7091f7f1aaf486740f49a1ec2".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        // A constant hash keeps descriptors that are equal by identifier in the same bucket.
        return -1552681415;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
