import org.bimserver.emf.IfcModelInterface
import org.bimserver.plugins.ModelHelper
import org.bimserver.plugins.Reporter
import org.bimserver.models.ifc2x3tc1.IfcWall

# Copies every wall of the model into the target model.
ResultTopLevel.make_query("com.quavetix.mvd", walls) do
  model.getAll(IfcWall.class).each do |wall: IfcWall|
    modelHelper.copy(wall, false)
  end
  reporter.info("walls copied")
  modelHelper.getTargetModel
end
