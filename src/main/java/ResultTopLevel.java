import org.mirah.macros.anno.Extensions;

/** Registers the static macros that Mirah scripts call as ResultTopLevel.name(...). */
@Extensions(macros = {"ResultTopLevel$Extensions$make_query"})
public class ResultTopLevel {
}
