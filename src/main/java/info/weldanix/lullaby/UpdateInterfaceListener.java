/*
 * Single-method callback that takes nothing and returns nothing, run by implementers when they are
 * signalled.
 */
package info.weldanix.lullaby;

public interface UpdateInterfaceListener {
    void updateInterface();
}
