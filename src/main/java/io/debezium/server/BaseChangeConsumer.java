/*
 * Holds what the sink consumers have in common. The stream name mapper starts as the identity
 * function, and init replaces it with an injected custom mapper when one resolves. getConfigSubset
 * collects configuration settings under a prefix, and DebeziumServer also uses it to build the
 * engine properties. getBytes and getString convert event keys and values, and throw
 * IllegalArgumentException naming the runtime type for anything they do not accept.
 */
package io.debezium.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared by the sink consumers: the stream name mapper and the conversion of keys and values.
 */
public class BaseChangeConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseChangeConsumer.class);

    /**
     * Identity default: a destination such as "db.inventory.customers" is used unchanged as the
     * stream name unless init swaps in a custom mapper.
     */
    protected StreamNameMapper streamNameMapper = (x) -> x;

    @Inject
    Instance<StreamNameMapper> customStreamNameMapper;

    @PostConstruct
    void init() {
        // isResolvable is false both when no mapper bean exists and when several match
        // ambiguously, so either case keeps the identity mapper instead of failing.
        if (customStreamNameMapper.isResolvable()) {
            streamNameMapper = customStreamNameMapper.get();
        }
        LOGGER.info("Using '{}' stream name mapper", streamNameMapper);
    }

    /**
     * The settings whose names start with the prefix, with the prefix stripped.
     */
    protected static Map<String, Object> getConfigSubset(Config config, String prefix) {
        final Map<String, Object> subset = new HashMap<>();
        for (String name : config.getPropertyNames()) {
            if (name.startsWith(prefix)) {
                // Example: with prefix "debezium.source.", the name
                // "debezium.source.offset.flush.interval.ms" becomes key
                // "offset.flush.interval.ms". Every value is read as a String, whatever type it
                // looks like.
                subset.put(name.substring(prefix.length()), config.getValue(name, String.class));
            }
        }
        return subset;
    }

    protected byte[] getBytes(Object object) {
        if (object instanceof byte[]) {
            // A byte array is returned as the same array; only a String is encoded, always as
            // UTF-8.
            return (byte[]) object;
        }
        else if (object instanceof String) {
            return ((String) object).getBytes(StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    protected String getString(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    private String unsupportedTypeMessage(Object object) {
        // A null argument is reported as "null", so building the message never dereferences it.
        final String type = (object == null) ? "null" : object.getClass().getName();
        return "Unexpected data type '" + type + "'";
    }
}
