package io.debezium.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Runs Debezium Server the way its users start it, {@code java -cp <classes>:<lib>/* io.debezium.server.Main},
 * with the given settings as system properties and a file source connector reading {@link #sourceFile}.
 */
public class ServerProcess implements AutoCloseable {

    /**
     * The port is fixed, so only one server process can run at a time.
     */
    public static final int HTTP_PORT = 18080;

    public final Path dir;
    public final Path sourceFile;
    public final Path log;
    /**
     * Insertion order keeps the -D arguments in the order the settings were made. A later set() of
     * the same name replaces an earlier value, so tests can override the defaults made in the
     * constructor.
     */
    private final Map<String, String> settings = new LinkedHashMap<>();
    private Process process;

    public ServerProcess(String sinkType, String topic) throws IOException {
        dir = Files.createTempDirectory("debezium-server");
        sourceFile = Files.createFile(dir.resolve("source.txt"));
        log = dir.resolve("server.log");
        set("quarkus.http.port", String.valueOf(HTTP_PORT));
        set("quarkus.log.console.json", "false");
        set("debezium.sink.type", sinkType);
        set("debezium.source.connector.class", "org.apache.kafka.connect.file.FileStreamSourceConnector");
        set("debezium.source.file", sourceFile.toString());
        set("debezium.source.topic", topic);
    }

    /**
     * Settings take effect only through start(); a set() after start() does not reach the running
     * process.
     */
    public ServerProcess set(String name, String value) {
        settings.put(name, value);
        return this;
    }

    public ServerProcess start() throws IOException {
        final List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        settings.forEach((name, value) -> command.add("-D" + name + "=" + value));
        command.add("-cp");
        // The class path is relative, so tests must run from the project directory after the build
        // has filled target/classes and target/lib. No shell runs here, so java itself expands the
        // '*'.
        command.add("target/classes:target/lib/*");
        command.add("io.debezium.server.Main");
        // stderr is merged into the same file, so awaitLog also sees stack traces. Each start()
        // truncates the log.
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        return this;
    }

    public void append(String... lines) throws IOException {
        // APPEND needs the file to exist, which the constructor ensures. Each line is written with
        // a line separator, so the connector sees one record per line.
        Files.write(sourceFile, List.of(lines), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
    }

    public String log() throws IOException {
        return Files.readString(log);
    }

    /** Waits until the log holds the text, or fails with the log when the process ended or the time ran out. */
    public void awaitLog(String text) throws Exception {
        await(() -> {
            try {
                return log().contains(text);
            }
            catch (IOException e) {
                // A log that cannot be read yet counts as "not yet", and the wait goes on until
                // the time runs out.
                return false;
            }
        }, 60, "'" + text + "' in the log");
    }

    public void await(BooleanSupplier condition, int seconds, String what) throws Exception {
        // nanoTime is used because it does not jump with the wall clock. The condition is checked
        // before the deadline is tested, so a condition that already holds passes even with 0
        // seconds.
        final long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("Timed out waiting for " + what + "; server log:\n" + log());
            }
            Thread.sleep(200);
        }
    }

    /** Waits for the process to end by itself and returns its exit code. */
    public int awaitExit() throws Exception {
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            throw new AssertionError("Server did not end; log:\n" + log());
        }
        return process.exitValue();
    }

    /** The lines of a stand-in's file that contain the text. */
    public static List<String> received(Path file, String text) {
        try {
            return !Files.exists(file) ? List.of() : Files.readAllLines(file).stream().filter(line -> line.contains(text)).collect(Collectors.toList());
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Status code of a GET on the server's HTTP port, the body is read into {@code body[0]} when given. */
    public static int get(String path, String[] body) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + HTTP_PORT + path).openConnection();
        final int status = connection.getResponseCode();
        if (body != null) {
            // For a status of 400 or more, HttpURLConnection gives the body only through
            // getErrorStream; getInputStream would throw.
            body[0] = new String((status < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        }
        return status;
    }

    /** Sends SIGTERM and waits for the process to end; {@link #exitCode()} then gives its exit code. */
    @Override
    public void close() throws Exception {
        // This does nothing if start() was never called or the process has already ended. After 30
        // seconds without an exit, it falls back to a forced kill.
        if (process != null && process.isAlive()) {
            process.destroy();
            if (!process.waitFor(30, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        }
    }

    /**
     * This throws IllegalThreadStateException while the process still runs, and
     * NullPointerException if it was never started.
     */
    public int exitCode() {
        return process.exitValue();
    }
}
