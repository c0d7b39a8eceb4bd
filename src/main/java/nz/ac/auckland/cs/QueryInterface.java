/*
 * Implementations are loaded by class name and run once by QueryRunner, which supplies a printing
 * reporter and a helper whose target model starts empty.
 */
package nz.ac.auckland.cs;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

/** A query that cuts a view out of a model: what it copies through modelHelper makes the target model. */
public interface QueryInterface {
  IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException;
}
