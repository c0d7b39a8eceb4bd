/*
 * Defines a static Mirah macro that rewrites a make_query call into a package declaration holding
 * a generated class which implements QueryInterface and runs the call's block as its query method.
 * The constructor stores the compiler and call site. expand reads the call's parameters and block
 * and hands them to _expand, which fills a template AST. _varargs and gensym read that same stored
 * call.
 */
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import mirah.lang.ast.Block;
import mirah.lang.ast.CallSite;
import mirah.lang.ast.Node;
import mirah.lang.ast.NodeList;
import mirah.lang.ast.SimpleString;

import org.mirah.macros.Macro;
import org.mirah.macros.anno.MacroArgs;
import org.mirah.macros.anno.MacroDef;

@MacroDef(
          name  = "make_query",
          arguments = @MacroArgs(
            required = {"mirah.lang.ast.SimpleString", 
                         "mirah.lang.ast.Node", 
                         "mirah.lang.ast.Block"}
          ),
          isStatic = true
)
public class 	ResultTopLevel$Extensions$make_query
	implements Macro
{

  private 	org.mirah.macros.Compiler mirah;
  private 	CallSite call;

  public 	ResultTopLevel$Extensions$make_query(org.mirah.macros.Compiler mirah, CallSite call) {
    this.mirah = mirah;
    this.call = call;
   }

  // The list order must match the template's backquoted slots: mvd_name fills the class name, then
  // the block body fills query.
  public Node _expand( SimpleString package_name, Node mvd_name, Block block_query) {
     return new mirah.lang.ast.Package(package_name, mirah.deserializeAst("com/quavetix/mvd/result.mirah", 11, 5, "class `mvd_name`\n      implements nz.ac.auckland.cs.QueryInterface\n\n      def initialize()\n        super()\n      end\n      \n      def query(model: IfcModelInterface, reporter: Reporter, modelHelper: ModelHelper): IfcModelInterface\n        `block_query.body`\n      end\n    end", (new ArrayList<Node>(2){{ add(mvd_name); add(block_query.body());}})));     
 
    
  }
 
  // Parameter 0 is cast to SimpleString, so the package name must be given as a string literal.
  public Node expand() {    return _expand((SimpleString)call.parameters().get(0), 
                        call.parameters().get(1), 
                        call.block());    
  }
  // Packs the call's parameters from start on, followed by the block if present, into an array of type
  public Object _varargs(int start, Class type) {
    NodeList source = call.parameters();
    Block block = call.block();
    // For example, with three parameters, start 1 and a block, count is 2 and the array has length
    // 3; the block goes to index 2 and parameters 2 and 1 fill indices 1 and 0 as the loop counts
    // down.
    int count = source.size() - start;
    Object target = block == null ? Array.newInstance(type, count) : Array.newInstance(type, count + 1);
    if (block != null) Array.set(target, count, type.cast(block));
    while(count > 0) {            count--;
      Array.set(target, count, type.cast(source.get(start + count)));    }
    return target;
  }
  // Asks the scope that encloses the call for a temporary name built on "$gensym".
  public String gensym() {return mirah.scoper().getScope(call).temp("$gensym");  }

}
