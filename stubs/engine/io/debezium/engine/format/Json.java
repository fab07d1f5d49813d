/*
 * Stand-in for the Debezium engine API (io.debezium:debezium-api), written for this project.
 */
package io.debezium.engine.format;

/**
 * Keys and values as JSON text.
 */
public class Json implements SerializationFormat<String> {
}
