/*
 * Startup task that gets the Arc container from ArcRecorder, passing the ShutdownContext stored in
 * the startup context. It initializes a bean container from it with an empty list and stores the
 * result under "proxykey53". Any exception is wrapped in a RuntimeException, so deploy throws no
 * checked exceptions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$initializeContainer implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        try {
            ArcRecorder recorder = new ArcRecorder();
            // The ShutdownContext must already be in the startup context; a value of another type
            // makes the cast throw.
            ArcContainer container = recorder.getContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            context.putValue("proxykey53", recorder.initBeanContainer(container, new ArrayList<>()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
