/*
 * Describes the Main class to the Quarkus ArC container as a bean of scope Singleton, with bean
 * types Object and Main and the QuarkusMain stereotype. The constructor resolves those types once
 * and freezes them in unmodifiable sets. When the container asks for an instance through get with
 * a creational context, the request goes to the active Singleton context. That context calls
 * create only when it holds no Main yet.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.annotations.QuarkusMain;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class Main_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set stereotypes;

    public Main_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // Classes are loaded and initialized through the thread context class loader. A
            // missing class makes Class.forName throw, and that error reaches the caller unchanged
            // through rethrow.
            Class type = Class.forName("java.lang.Object", true, cl);
            set.add(type);
            type = Class.forName("io.debezium.server.Main", true, cl);
            set.add(type);
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            set.add(QuarkusMain.class);
            this.stereotypes = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "331ace1650b05695447edf11067f07609e7fc7a0";
    }

    /**
     * This Supplier view hands back the descriptor itself, not a Main instance.
     */
    public Object get() {
        return this;
    }

    @Override
    public Main create(CreationalContext context) {
        return new Main();
    }

    public Main get(CreationalContext context) {
        // A fresh CreationalContextImpl owned by this bean is passed to the Singleton context.
        // Dependencies created for the singleton are therefore tracked under that context, not
        // under the caller's context.
        return (Main) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getStereotypes() {
        return this.stereotypes;
    }

    public Class getBeanClass() {
        return Main.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            // Equality rests only on the identifier string. Any InjectableBean that reports the
            // same identifier equals this one, whatever its class.
            return !(other instanceof InjectableBean) ? false : "331ace1650b05695447edf11067f07609e7fc7a0".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return -1401386655;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates as it is. The RuntimeException return type is never produced; it only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }

}
