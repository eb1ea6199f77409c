// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

/** Common supertype of the data sources a JCTable can show. */
public interface TableDataModel {
}
