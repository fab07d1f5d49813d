package io.debezium.server;

/**
 * Maps the destination of a change event to the name of the stream or topic it is sent to in the sink.
 */
public interface StreamNameMapper {

    String map(String topic);
}
