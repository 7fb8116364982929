/*
 * Marks a billboard as Serializable; the class declares no fields or methods.
 */
package com.ixririo.adspace.model;

import java.io.Serializable;

public class Billboard implements Serializable {
}
