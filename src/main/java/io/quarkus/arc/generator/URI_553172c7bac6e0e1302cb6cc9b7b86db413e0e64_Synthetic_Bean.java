/*
 * Describes a synthetic bean of type URI, qualified by @Any and by a @ConfigProperty literal built
 * from the two strings in its constructor. Each create asks a new ConfigBeanCreator for a value
 * whose requiredType is java.net.URI. get also adds the result as a dependent of the parent
 * context. Equality compares identifiers and hashCode is a constant, so two descriptors with this
 * identifier are interchangeable in sets and maps.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ConfigBeanCreator;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class URI_553172c7bac6e0e1302cb6cc9b7b86db413e0e64_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public URI_553172c7bac6e0e1302cb6cc9b7b86db413e0e64_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // Only java.net.URI is listed, so unlike the String[] bean above, this bean is not
            // offered as Object.
            set.add(Class.forName("java.net.URI", true, cl));
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            set.add(new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", ""));
            set.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // Class-loading or literal-construction failures are rethrown unchanged.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "553172c7bac6e0e1302cb6cc9b7b86db413e0e64";
    }

    public Object get() {
        return this;
    }

    public URI create(CreationalContext context) {
        // The creator's result is cast, so a value that is not a URI throws ClassCastException
        // here.
        return (URI) new ConfigBeanCreator().create(context, Map.of("requiredType", "java.net.URI"));
    }

    public URI get(CreationalContext context) {
        URI uri = this.create(context);
        // Registering the URI with the parent context ties its destruction to that context's.
        CreationalContextImpl.addDependencyToParent(this, uri, context);
        return uri;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return URI.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        // Any InjectableBean with the same identifier counts as equal, whatever its class.
        return this == other || other instanceof InjectableBean
                && "553172c7bac6e0e1302cb6cc9b7b86db413e0e64".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 857620266;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables pass through undeclared and
        // unchanged.
        throw (T) thrown;
    }
}
