/*
 * Checks ResultTopLevel's make_query macro two ways: end to end, by running the walls class as an
 * ordinary QueryInterface on the example house, and directly, through the _varargs helper of the
 * macro class.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import mirah.lang.ast.Block;
import mirah.lang.ast.FunctionalCall;
import mirah.lang.ast.Node;
import mirah.lang.ast.SimpleString;
import nz.ac.auckland.cs.QueryInterface;
import nz.ac.auckland.cs.QueryRunner;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.models.ifc2x3tc1.IfcWall;
import org.junit.Test;

public class MakeQueryTest {

  @Test public void wallsScriptBecomesAQueryThatCopiesTheWalls() throws Exception {
    assertTrue(QueryInterface.class.isAssignableFrom(Class.forName("com.quavetix.mvd.walls")));
    IfcModelInterface walls = QueryRunner.run("com.quavetix.mvd.walls", new File("examples/house.ifc"));
    // The target holds exactly three objects and all are walls, so nothing but walls was copied.
    assertEquals(3, walls.getAll(IfcWall.class).size());
    assertEquals(3, walls.size());
  }

  @Test public void varargsTakesTheParametersFromStartThenTheBlock() {
    Node[] parameters = {new SimpleString("a"), new SimpleString("b"), new SimpleString("c")};
    Block block = new Block();
    FunctionalCall call = new FunctionalCall(new SimpleString("f"), Arrays.asList(parameters), block);
    // With start 1 the result skips a, keeps b and c, then appends the block last.
    assertArrayEquals(new Node[] {parameters[1], parameters[2], block},
        (Node[]) new ResultTopLevel$Extensions$make_query(null, call)._varargs(1, Node.class));
    Node[] only = {new SimpleString("a"), new SimpleString("b")};
    FunctionalCall noBlock = new FunctionalCall(new SimpleString("f"), Arrays.asList(only), null);
    // Without a block nothing is appended, so start 0 returns both parameters unchanged.
    assertArrayEquals(only, (Node[]) new ResultTopLevel$Extensions$make_query(null, noBlock)._varargs(0, Node.class));
  }
}
