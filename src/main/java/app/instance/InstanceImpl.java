/*
 * Empty Marker implementation that InstanceHolder creates as its single instance.
 */
package app.instance;

public class InstanceImpl implements InstanceHolder.Marker {
}
