/*
 * Builds Named qualifier instances at runtime; AnnotationLiteral bases equality and hashing on
 * value().
 */
package javax.inject;

import javax.enterprise.util.AnnotationLiteral;

public class Named_Shared_AnnotationLiteral extends AnnotationLiteral<Named> implements Named {

    private final String value;

    public Named_Shared_AnnotationLiteral(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
