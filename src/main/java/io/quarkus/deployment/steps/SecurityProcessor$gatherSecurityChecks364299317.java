/*
 * Builds the table of security checks for the four security interceptor classes. It first creates
 * eight checks, two each of roles-allowed, permit-all, authenticated and deny-all, each under its
 * own key, then a builder under proxykey88. Each interceptor then gets two entries, one for its
 * constructor and one for intercept, each tied to a different check. create is called last, after
 * all eight addMethod calls, on the same builder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SecurityProcessor$gatherSecurityChecks364299317 implements
        StartupTask
{

    @Override
    public void deploy(StartupContext startupContext)
    {
        startupContext
                .setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus$context, Object[] $quarkus$args)
    {
        // One recorder makes every check, the builder, all additions and the final create.
        io.quarkus.security.runtime.SecurityCheckRecorder recorder = new io.quarkus.security.runtime.SecurityCheckRecorder();
        // Each roles-allowed check gets its own one-element array.
        java.lang.String[] initAllowedRoles = new java.lang.String[1];
        initAllowedRoles[0] = "";
        $quarkus$context.putValue("proxykey79",
                recorder.rolesAllowed(initAllowedRoles));
        java.lang.String[] interceptAllowedRoles = new java.lang.String[1];
        interceptAllowedRoles[0] = "";
        $quarkus$context.putValue("proxykey80",
                recorder.rolesAllowed(interceptAllowedRoles));
        // Permit-all, authenticated and deny-all each create two separate checks, one for the
        // constructor entry and one for intercept.
        $quarkus$context.putValue("proxykey81",
                recorder.permitAll());
        $quarkus$context.putValue("proxykey82",
                recorder.permitAll());
        $quarkus$context.putValue("proxykey83",
                recorder.authenticated());
        $quarkus$context.putValue("proxykey84",
                recorder.authenticated());
        $quarkus$context.putValue("proxykey85",
                recorder.denyAll());
        $quarkus$context.putValue("proxykey86",
                recorder.denyAll());
        // Every addMethod below and the closing create read this builder from proxykey88, so it
        // must be stored before them.
        $quarkus$context.putValue("proxykey88",
                recorder.newBuilder());
        java.lang.String[] rolesAllowedInitParams = new java.lang.String[0];
        // Constructor entry, named "<init>" with an empty parameter type list, tied to the first
        // roles-allowed check from proxykey79.
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                rolesAllowedInitParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey79"));
        // The intercept entry lists one parameter type, InvocationContext; the method is matched
        // by class name, method name and these type names.
        java.lang.String[] rolesAllowedInterceptParams = new java.lang.String[1];
        rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                rolesAllowedInterceptParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey80"));
        // Deny-all pairs: constructor gets proxykey85, intercept gets proxykey86.
        java.lang.String[] denyAllInitParams = new java.lang.String[0];
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                denyAllInitParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey85"));
        java.lang.String[] denyAllInterceptParams = new java.lang.String[1];
        denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                denyAllInterceptParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey86"));
        // Permit-all uses proxykey81 for the constructor and proxykey82 for intercept;
        // authenticated uses proxykey83 and proxykey84.
        java.lang.String[] permitAllInitParams = new java.lang.String[0];
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                permitAllInitParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey81"));
        java.lang.String[] authenticatedInitParams = new java.lang.String[0];
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                authenticatedInitParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey83"));
        java.lang.String[] permitAllInterceptParams = new java.lang.String[1];
        permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                permitAllInterceptParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey82"));
        java.lang.String[] authenticatedInterceptParams = new java.lang.String[1];
        authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
        recorder.addMethod(
                (io.quarkus.runtime.RuntimeValue) $quarkus$context
                        .getValue("proxykey88"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                authenticatedInterceptParams,
                (io.quarkus.security.spi.runtime.SecurityCheck) $quarkus$context
                        .getValue("proxykey84"));
        // Closes the builder once all eight entries are added; entries added after this are not
        // part of this call.
        recorder.create((io.quarkus.runtime.RuntimeValue) $quarkus$context
                .getValue("proxykey88"));
        return;
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
