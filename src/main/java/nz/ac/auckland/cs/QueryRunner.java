/*
 * Reads an IFC2x3 file into a source model, instantiates the named query class reflectively and
 * runs it against an empty target model; main prints what comes back. Order matters: metadata is
 * initialised before the deserializer gets its package, and the deserializer before it reads.
 */
package nz.ac.auckland.cs;

import java.io.File;
import java.nio.file.Files;

import org.bimserver.emf.IdEObject;
import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.MetaDataManager;
import org.bimserver.emf.PackageMetaData;
import org.bimserver.ifc.BasicIfcModel;
import org.bimserver.ifc.step.deserializer.Ifc2x3tc1StepDeserializer;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the query engine that hosts QueryInterface classes: reads an IFC2x3 file, runs one
 * query on it and prints each object of the target model as its IFC type and its Name.
 */
public class QueryRunner {

  public static void main(String[] args) throws Exception {
    // args[0] is the fully qualified query class name and args[1] the IFC file path; a missing
    // argument throws ArrayIndexOutOfBoundsException.
    for (IdEObject object : run(args[0], new File(args[1])).getValues()) {
      EStructuralFeature name = object.eClass().getEStructuralFeature("Name");
      // Types without a Name feature print alone; a Name with no value prints as null.
      System.out.println(object.eClass().getName() + (name == null ? "" : " " + object.eGet(name)));
    }
  }

  public static IfcModelInterface run(String queryClass, File ifcFile) throws Exception {
    MetaDataManager metaDataManager = new MetaDataManager(Files.createTempDirectory("mvd"));
    metaDataManager.init(true);
    PackageMetaData packageMetaData = metaDataManager.getPackageMetaData("ifc2x3tc1");
    Ifc2x3tc1StepDeserializer deserializer = new Ifc2x3tc1StepDeserializer();
    deserializer.init(packageMetaData);
    IfcModelInterface model = deserializer.read(ifcFile);
    // This fresh BasicIfcModel is the target the query copies into.
    ModelHelper modelHelper = new ModelHelper(metaDataManager, new BasicIfcModel(packageMetaData, null));
    // The class needs an accessible no-argument constructor, and one not implementing
    // QueryInterface fails here with ClassCastException.
    QueryInterface query = (QueryInterface) Class.forName(queryClass).getDeclaredConstructor().newInstance();
    return query.query(model, new Reporter() {
      public void error(Throwable error) { System.out.println("ERROR " + error); }
      public void warning(String message) { System.out.println("WARNING " + message); }
      public void info(String message) { System.out.println(message); }
    }, modelHelper);
  }
}
