/*
 * Class loading sets the log manager property, creates the configuration and deploys the static
 * steps. doStart stores the arguments, reads runtime configuration and deploys the runtime steps.
 * doStop closes the shared context. Every step receives the same STARTUP_CONTEXT, and within each
 * phase steps run in the order they are listed.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ArcProcessor$initializeContainer;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP;
import io.quarkus.deployment.steps.HttpSecurityProcessor$initBasicAuth;
import io.quarkus.deployment.steps.JacksonProcessor$pushConfigurationBean290634148;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent;
import io.quarkus.deployment.steps.LoggingJsonSteps$setUpFormatter_1639246571;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit_133753238;
import io.quarkus.deployment.steps.MutinyProcessor$runtimeInit1313183820;
import io.quarkus.deployment.steps.ResteasyCommonProcessor$setupResteasyInjection131820800;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$boot1173861480;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$staticInit_210558872;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown24485890;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor_1937095500;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxContextHandlers;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxThreadFactory;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector_1463825589;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1204734842;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter_617594651;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_2005395277;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import org.jboss.logging.Logger;

/**
 * The application Quarkus.run loads by name: runs the recorded static-init steps once, the runtime steps on start
 * and the shutdown tasks they registered on stop.
 */
public class ApplicationImpl extends Application {

    static Logger LOG;
    static StartupContext STARTUP_CONTEXT;

    static {
        // Must be set before java.util.logging initializes its LogManager, because that property
        // is read only once, when the manager is first created.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        // The configuration is built before any static step runs, since those steps read the
        // build-time roots it fills.
        Config.createConfig();
        LOG = Logger.getLogger("io.quarkus.application");
        STARTUP_CONTEXT = new StartupContext();
        try {
            // The listed order is the run order; the container initialization step comes after the
            // steps listed before it.
            deploy(new VertxCoreProcessor$ioThreadDetector_1463825589(),
                    new BlockingOperationControlBuildStep$blockingOP(),
                    new JacksonProcessor$pushConfigurationBean290634148(),
                    new SyntheticBeansProcessor$initStatic1190120725(),
                    new SmallRyeContextPropagationProcessor$buildStatic(),
                    new ArcProcessor$initializeContainer(),
                    new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                    new ResteasyStandaloneBuildStep$staticInit_210558872());
        } catch (Throwable t) {
            // The failure is logged and rethrown; escaping a static initializer, it makes class
            // initialization fail, so later uses of this class fail too.
            LOG.error("Failed to start application", t);
            throw t;
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are stored before any runtime step runs, so steps can read them from the
        // shared context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Runtime roots are read before the runtime steps that use them.
        Config.readConfig();
        deploy(new LoggingJsonSteps$setUpFormatter_1639246571(),
                new LoggingResourceProcessor$setupLoggingRuntimeInit_133753238(),
                new VertxCoreProcessor$createVertxThreadFactory(),
                new VertxCoreProcessor$createVertxContextHandlers(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new MutinyProcessor$runtimeInit1313183820(),
                new VertxCoreProcessor$eventLoopCount(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxCoreProcessor$build_1776260624(),
                new HttpSecurityProcessor$initBasicAuth(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new ResteasyStandaloneBuildStep$boot1173861480(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown24485890(),
                new VertxHttpProcessor$openSocket_2064782366(),
                new LifecycleEventsBuildStep$startupEvent());
        // Reached only when every runtime step returned without throwing.
        Timing.printStartupTime(getName(), "1.7.0-SNAPSHOT", "2.2.3.Final",
                "cdi, mutiny, resteasy, resteasy-jackson, smallrye-context-propagation, smallrye-health, vertx", "prod", false, false);
    }

    /**
     * Steps run one after another on the calling thread; the first exception stops the remaining
     * steps and propagates to the caller.
     */
    private static void deploy(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        // The shared context is closed before the stop time is printed.
        STARTUP_CONTEXT.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        return "debezium-server";
    }
}
