/*
 * An object of the CustomConsumerBuilder qualifier, for use wherever a qualifier annotation
 * instance is needed.
 */
package io.debezium.server;

import javax.enterprise.util.AnnotationLiteral;

public class CustomConsumerBuilder_Shared_AnnotationLiteral extends AnnotationLiteral<CustomConsumerBuilder> implements CustomConsumerBuilder {

    public CustomConsumerBuilder_Shared_AnnotationLiteral() {
    }
}
