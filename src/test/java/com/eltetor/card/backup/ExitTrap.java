package com.eltetor.card.backup;

import java.security.Permission;

/**
 * The restore ends the process with System.exit after scheduling the app's restart; this keeps the
 * test JVM alive and records the exit status instead.
 */
final class ExitTrap extends SecurityManager implements AutoCloseable {

    Integer status;

    @SuppressWarnings("removal")
    ExitTrap() {
        System.setSecurityManager(this);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new SecurityException("System.exit(" + status + ")");
    }

    @SuppressWarnings("removal")
    @Override
    public void close() {
        System.setSecurityManager(null);
    }
}
