/*
 * Runs the test query on the example house and on a copy stripped of storeys, comparing the target
 * model's object names.
 */
package com.quavetix.mvd;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import nz.ac.auckland.cs.QueryRunner;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.models.ifc2x3tc1.IfcRoot;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueryTest {
  static final File HOUSE = new File("examples/house.ifc");

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  static List<String> names(IfcModelInterface model) {
    // Sorting makes the comparison independent of model order; every target object must be an
    // IfcRoot or the cast fails.
    return model.getValues().stream().map(object -> ((IfcRoot) object).getName()).sorted().collect(toList());
  }

  @Test public void copiesTheProductsOfTheLowestStorey() throws Exception {
    assertEquals(Arrays.asList("Front door", "Ground slab", "North wall", "South wall"),
        names(QueryRunner.run("com.quavetix.mvd.test", HOUSE)));
  }

  @Test public void modelWithoutStoreysGivesEmptyTarget() throws Exception {
    File none = folder.newFile("none.ifc");
    // Dropping every line mentioning STOREY or REL leaves no storey entities or relationships, so
    // the query finds no storey.
    Files.write(none.toPath(), Files.readAllLines(HOUSE.toPath()).stream()
        .filter(line -> !line.matches(".*(STOREY|REL).*")).collect(toList()));
    assertEquals(0, QueryRunner.run("com.quavetix.mvd.test", none).size());
  }
}
