/*
 * Empty final class with no fields, methods or nested types.
 */
package com.sollano.remotecontroller;

public final class Application_ComponentTreeDeps {

}
