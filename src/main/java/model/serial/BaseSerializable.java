/*
 * Empty base type; subclasses gain only the Serializable marker.
 */
package model.serial;

import java.io.Serializable;

public class BaseSerializable implements Serializable {
}
