/*
 * Describes a synthetic bean of types String[] and Object, qualified with @CommandLineArguments
 * and @Any, so an injection point with those qualifiers receives a String array. create does not
 * build the array itself. It looks up a Supplier in ArcRecorder.supplierMap under a fixed key and
 * returns that supplier's result. get(context) also registers the array as a dependent of the
 * parent context. Bean identity rests on the fixed identifier: equals compares identifiers and
 * hashCode returns a constant.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.annotations.CommandLineArguments;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.util.AnnotationLiteral;

public class Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean() {
        try {
            // Types are loaded and initialized through the context class loader;
            // "[Ljava.lang.String;" is the JVM name that Class.forName resolves to String[].
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("[Ljava.lang.String;", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            // An anonymous AnnotationLiteral stands for @CommandLineArguments as a qualifier
            // value.
            set.add(new AnnotationLiteral<CommandLineArguments>() {
            });
            set.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // Any failure while loading types, e.g. ClassNotFoundException, is rethrown unchanged
            // rather than wrapped.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "1db071b8dcb8b723de56cb86df6920a2d21e0e9c";
    }

    public Object get() {
        return this;
    }

    public String[] create(CreationalContext context) {
        Supplier supplier = ArcRecorder.supplierMap.get("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707");
        // The supplier's result must be a String[], otherwise the cast throws ClassCastException.
        return (String[]) supplier.get();
    }

    public String[] get(CreationalContext context) {
        String[] args = this.create(context);
        // Registering the array with the parent context ties its destruction to that context's.
        CreationalContextImpl.addDependencyToParent(this, args, context);
        return args;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return Object.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        // Any InjectableBean reporting the same identifier counts as equal, even one of another
        // class.
        return this == other || other instanceof InjectableBean
                && "1db071b8dcb8b723de56cb86df6920a2d21e0e9c".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -409783088;
    }

    /**
     * The cast to T is erased at run time, so any throwable, checked or not, leaves unchanged; the
     * RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
