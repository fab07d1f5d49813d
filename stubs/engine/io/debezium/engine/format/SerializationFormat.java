/*
 * Stand-in for the Debezium engine API (io.debezium:debezium-api), written for this project.
 */
package io.debezium.engine.format;

/**
 * The format in which the engine hands over keys and values.
 */
public interface SerializationFormat<T> {
}
