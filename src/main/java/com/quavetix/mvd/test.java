package com.quavetix.mvd;

import java.util.List;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.models.ifc2x3tc1.IfcBuildingStorey;
import org.bimserver.models.ifc2x3tc1.IfcProduct;
import org.bimserver.models.ifc2x3tc1.IfcRelContainedInSpatialStructure;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

public class test implements QueryInterface{

  // =================================================
  // Description: Find the ground storey in the model
  //              and copy all of the products on that floor
  //              into the result model to be exported to the user
  // return     : target model (result)
  // =================================================
  @Override
  public IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException {
    
    //a) Find the building Storeys in the model and get the ground storey
    List<IfcBuildingStorey> bstory = model.getAll(IfcBuildingStorey.class);
    
    double lastElevation = 0.0;
    IfcBuildingStorey referenceBuildingStorey = null;
    // Keeps the storey with the lowest elevation. On equal elevations the earlier storey stays,
    // because the comparison is strict.
    for(IfcBuildingStorey nextStory : bstory)
    {
      // The null check lets the first storey seed the search, so the starting value 0.0 is never
      // used as a bound.
      if ((referenceBuildingStorey == null)
          || (lastElevation > nextStory.getElevation()))
      {
        referenceBuildingStorey = nextStory;
        lastElevation = referenceBuildingStorey.getElevation();
      }
    }

    // With no storeys in the model, nothing is copied and the target model is returned as it is.
    if(referenceBuildingStorey!=null){
        //b) stories contain elements, get all of the relation containedInSpatialStructure
        List<IfcRelContainedInSpatialStructure> content = referenceBuildingStorey.getContainsElements();
  
        //c) for each IfcRelContainedInSpatialStructure element get List<IfcProduct> RelatedElements
        //   for each IfcProduct in List<IfcProduct> RelatedElements copy that element to the destination model
        for(IfcRelContainedInSpatialStructure irciss : content)
        {
          // Products contained in more than one relation are passed to copy once for each
          // relation.
          List<IfcProduct> relatedElements = irciss.getRelatedElements();
          for(IfcProduct prod : relatedElements)
          {
              modelHelper.copy(prod, false);
          }
        }
    }
    
    return modelHelper.getTargetModel();
  }
}
