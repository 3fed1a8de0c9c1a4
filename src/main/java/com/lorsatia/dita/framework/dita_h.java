/*
 * Assembles a fixed, ordered list of parameters, each bound to DitaCompare.class, and wraps it in
 * a dita_h definition that getMapPipeline returns. newRunnerInstance later pairs that definition
 * with a map of chosen settings to create a dita_j runner. The only shared state is the static z
 * table, which supplies the name, the description and every text argument read in dita_a. Java's
 * class initialization fills z before the body of getMapPipeline runs. The constructor is private,
 * so callers must go through getMapPipeline, and each call builds a fresh parameter list.
 */
package com.lorsatia.dita.framework;

import com.lorsatia.dita.DitaCompare;
import com.lorsatia.dita.IndentOutput;
import com.lorsatia.dita.InvalidCalsTableBehaviour;
import com.lorsatia.dita.MapCleanTemp;
import com.lorsatia.dita.MapCopyScope;
import com.lorsatia.dita.MapResultOrigin;
import com.lorsatia.dita.MapResultStructure;
import com.lorsatia.dita.MapUncomparedTopicMarkup;
import com.lorsatia.dita.ModifiedAttributeMode;
import com.lorsatia.dita.OutputFormat;
import com.lorsatia.dita.OxygenTrackChangesDeletedSpaceMode;
import com.lorsatia.dita.PreservationMode;
import com.lorsatia.dita.StandaloneDeclaration;
import com.lorsatia.dita.StepsConflictResolution;
import com.lorsatia.dita.UnmarkedChangeMode;
import com.lorsatia.dita.WarningReportMode;
import com.lorsatia.dita.WhitespaceProcessingMode;
import com.lorsatia.dita.XmetalTrackChangesTableChangeMode;
import com.lorsatia.dita.XmlVersionDeclaration;
import com.lorsatia.framework.dita_e;
import com.lorsatia.framework.parameters.dita_a;
import com.lorsatia.framework.parameters.dita_c;
import com.lorsatia.framework.parameters.dita_d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own: the name, parameters and description all go to dita_e through the
 * constructor, and this class adds only the runner factory.
 */
public class dita_h extends dita_e {

  /**
   * Private, so instances come only from getMapPipeline in this class; the three arguments are
   * forwarded to dita_e in the same order.
   */
  private dita_h(String name, List<dita_c<?>> parameters, String description) {
    super(name, parameters, description);
  }

  /**
   * Passes both this definition and the settings map straight to dita_j; the map is keyed by
   * dita_c, the same type as the entries that dita_a builds.
   */
  @Override
  public com.lorsatia.framework.dita_f newRunnerInstance(Map<dita_c<?>, Object> paramSettings) {
    return new dita_j(this, paramSettings);
  }

  /**
   * Builds a new definition on each call, so callers never share a parameter list; z[0] fills the
   * name slot and z[1] the description slot, matching the constructor's argument order.
   */
  public static dita_h getMapPipeline() {
    return new dita_h(z[0], dita_a(), z[1]);
  }

  /**
   * Returns the parameters in construction order, param0 first, because each is appended right
   * after its marked-up description is set. Every parameter is bound to DitaCompare.class and
   * marked dita_a.OPTIONAL, except param16 and param26, which use dita_a.HIDDEN. Enum parameters
   * take their enum class and a default found through that enum's static getter. In that same
   * default position, dita_d takes a boolean literal and dita_f takes a String.
   */
  private static List<dita_c<?>> dita_a() {
    // An ArrayList keeps appends in the order in which the parameters are created below, which is
    // the order the caller sees.
    List<dita_c<?>> params = new ArrayList<dita_c<?>>();
    // The last two arguments repeat in runs across the list: z[58] for param0 to param23, z[143]
    // for param24 to param31 and z[157] for param32 to param44. The final argument changes in
    // shorter runs, beginning with z[11] for param0 to param5.
    DitaCompareEnumParameter<OutputFormat> param0 = new DitaCompareEnumParameter<OutputFormat>(DitaCompare.class, dita_a.OPTIONAL, OutputFormat.class, z[106], z[146], z[246], z[239], OutputFormat.getOutputFormat(z[119]), z[58], z[11]);
    // The description is set before the add, so a parameter is never in the list without its
    // marked-up text.
    if(param0 != null){ param0.setMarkedUpDescription(z[243]); params.add(param0); }
    DitaCompareEnumParameter<MapResultStructure> param1 = new DitaCompareEnumParameter<MapResultStructure>(DitaCompare.class, dita_a.OPTIONAL, MapResultStructure.class, z[136], z[90], z[52], z[29], MapResultStructure.getMapResultStructure(z[145]), z[58], z[11]);
    if(param1 != null){ param1.setMarkedUpDescription(z[185]); params.add(param1); }
    DitaCompareEnumParameter<PreservationMode> param2 = new DitaCompareEnumParameter<PreservationMode>(DitaCompare.class, dita_a.OPTIONAL, PreservationMode.class, z[41], z[112], z[172], z[186], PreservationMode.getPreservationMode(z[133]), z[58], z[11]);
    if(param2 != null){ param2.setMarkedUpDescription(z[85]); params.add(param2); }
    DitaCompareEnumParameter<IndentOutput> param3 = new DitaCompareEnumParameter<IndentOutput>(DitaCompare.class, dita_a.OPTIONAL, IndentOutput.class, z[37], z[46], z[45], z[17], IndentOutput.getIndentOutput(z[171]), z[58], z[11]);
    if(param3 != null){ param3.setMarkedUpDescription(z[231]); params.add(param3); }
    dita_d param4 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[83], z[138], z[190], z[213], false, z[58], z[11]);
    if(param4 != null){ param4.setMarkedUpDescription(z[31]); params.add(param4); }
    DitaCompareEnumParameter<MapUncomparedTopicMarkup> param5 = new DitaCompareEnumParameter<MapUncomparedTopicMarkup>(DitaCompare.class, dita_a.OPTIONAL, MapUncomparedTopicMarkup.class, z[165], z[176], z[222], z[22], MapUncomparedTopicMarkup.getMapUncomparedTopicMarkup(z[57]), z[58], z[11]);
    if(param5 != null){ param5.setMarkedUpDescription(z[241]); params.add(param5); }
    // From here the final argument switches to z[49], which holds through param14; unlike param4,
    // param6 and param7 pass the true literal.
    dita_d param6 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[144], z[102], z[89], z[184], true, z[58], z[49]);
    if(param6 != null){ param6.setMarkedUpDescription(z[28]); params.add(param6); }
    dita_d param7 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[179], z[242], z[42], z[44], true, z[58], z[49]);
    if(param7 != null){ param7.setMarkedUpDescription(z[148]); params.add(param7); }
    // The dita_f form passes a plain z entry, here z[39], in the slot where the enum forms pass a
    // looked-up default.
    com.lorsatia.framework.parameters.dita_f param8 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[196], z[181], z[149], z[128], z[39], z[58], z[49]);
    if(param8 != null){ param8.setMarkedUpDescription(z[74]); params.add(param8); }
    com.lorsatia.framework.parameters.dita_f param9 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[71], z[160], z[193], z[131], z[209], z[58], z[49]);
    if(param9 != null){ param9.setMarkedUpDescription(z[198]); params.add(param9); }
    dita_c param10 = null;
    if(param10 != null){ param10.setMarkedUpDescription(z[97]); params.add(param10); }
    dita_c param11 = null;
    if(param11 != null){ param11.setMarkedUpDescription(z[72]); params.add(param11); }
    com.lorsatia.framework.parameters.dita_f param12 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[43], z[8], z[127], z[101], z[9], z[58], z[49]);
    if(param12 != null){ param12.setMarkedUpDescription(z[226]); params.add(param12); }
    dita_d param13 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[94], z[233], z[150], z[5], true, z[58], z[49]);
    if(param13 != null){ param13.setMarkedUpDescription(z[151]); params.add(param13); }
    dita_d param14 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[67], z[118], z[187], z[2], true, z[58], z[49]);
    if(param14 != null){ param14.setMarkedUpDescription(z[61]); params.add(param14); }
    // z[139] becomes the final argument for param15 through param19.
    com.lorsatia.framework.parameters.dita_f param15 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[120], z[75], z[152], z[24], z[124], z[58], z[139]);
    if(param15 != null){ param15.setMarkedUpDescription(z[250]); params.add(param15); }
    // One of the two parameters created with dita_a.HIDDEN instead of dita_a.OPTIONAL; it is still
    // added to the returned list like the rest.
    com.lorsatia.framework.parameters.dita_f param16 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.HIDDEN, z[10], z[59], z[248], z[53], z[154], z[58], z[139]);
    if(param16 != null){ param16.setMarkedUpDescription(z[122]); params.add(param16); }
    com.lorsatia.framework.parameters.dita_f param17 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[232], z[235], z[178], z[50], z[51], z[58], z[139]);
    if(param17 != null){ param17.setMarkedUpDescription(z[224]); params.add(param17); }
    // z[133] is the lookup key for four enum defaults: this one and those of param2, param25 and
    // param34. Changing that table entry therefore shifts all four defaults together.
    DitaCompareEnumParameter<OxygenTrackChangesDeletedSpaceMode> param18 = new DitaCompareEnumParameter<OxygenTrackChangesDeletedSpaceMode>(DitaCompare.class, dita_a.OPTIONAL, OxygenTrackChangesDeletedSpaceMode.class, z[227], z[114], z[229], z[25], OxygenTrackChangesDeletedSpaceMode.getOxygenTrackChangesDeletedSpaceMode(z[133]), z[58], z[139]);
    if(param18 != null){ param18.setMarkedUpDescription(z[73]); params.add(param18); }
    DitaCompareEnumParameter<XmetalTrackChangesTableChangeMode> param19 = new DitaCompareEnumParameter<XmetalTrackChangesTableChangeMode>(DitaCompare.class, dita_a.OPTIONAL, XmetalTrackChangesTableChangeMode.class, z[26], z[158], z[134], z[220], XmetalTrackChangesTableChangeMode.getXmetalTrackChangesTableChangeMode(z[47]), z[58], z[139]);
    if(param19 != null){ param19.setMarkedUpDescription(z[217]); params.add(param19); }
    // Unlike the other enum defaults, this one is looked up with a literal rather than a z entry;
    // z[201] is the final argument for param20 through param23.
    DitaCompareEnumParameter<MapResultOrigin> param20 = new DitaCompareEnumParameter<MapResultOrigin>(DitaCompare.class, dita_a.OPTIONAL, MapResultOrigin.class, z[130], z[141], z[123], z[202], MapResultOrigin.getMapResultOrigin("B"), z[58], z[201]);
    if(param20 != null){ param20.setMarkedUpDescription(z[104]); params.add(param20); }
    com.lorsatia.framework.parameters.dita_f param21 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[245], z[96], z[210], z[191], z[6], z[58], z[201]);
    if(param21 != null){ param21.setMarkedUpDescription(z[93]); params.add(param21); }
    // z[57] is also the key for the default of param5, so one table entry feeds the defaults of
    // two different enums.
    DitaCompareEnumParameter<MapCleanTemp> param22 = new DitaCompareEnumParameter<MapCleanTemp>(DitaCompare.class, dita_a.OPTIONAL, MapCleanTemp.class, z[92], z[12], z[108], z[100], MapCleanTemp.getMapCleanTemp(z[57]), z[58], z[201]);
    if(param22 != null){ param22.setMarkedUpDescription(z[182]); params.add(param22); }
    com.lorsatia.framework.parameters.dita_f param23 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[251], z[16], z[161], z[211], z[189], z[58], z[201]);
    if(param23 != null){ param23.setMarkedUpDescription(z[62]); params.add(param23); }
    // Start of the z[143] run for the second-to-last argument, covering param24 to param31; the
    // final argument stays at z[40] through param26.
    dita_d param24 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[197], z[65], z[208], z[205], true, z[143], z[40]);
    if(param24 != null){ param24.setMarkedUpDescription(z[162]); params.add(param24); }
    DitaCompareEnumParameter<WhitespaceProcessingMode> param25 = new DitaCompareEnumParameter<WhitespaceProcessingMode>(DitaCompare.class, dita_a.OPTIONAL, WhitespaceProcessingMode.class, z[103], z[175], z[240], z[183], WhitespaceProcessingMode.getWhitespaceProcessingMode(z[133]), z[143], z[40]);
    if(param25 != null){ param25.setMarkedUpDescription(z[237]); params.add(param25); }
    // The other dita_a.HIDDEN parameter. Like param4 and param39, it passes the false literal in
    // the default position.
    dita_d param26 = new dita_d(DitaCompare.class, dita_a.HIDDEN, z[159], z[225], z[105], z[69], false, z[143], z[40]);
    if(param26 != null){ param26.setMarkedUpDescription(z[20]); params.add(param26); }
    dita_d param27 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[56], z[180], z[247], z[88], true, z[143], z[155]);
    if(param27 != null){ param27.setMarkedUpDescription(z[54]); params.add(param27); }
    DitaCompareEnumParameter<InvalidCalsTableBehaviour> param28 = new DitaCompareEnumParameter<InvalidCalsTableBehaviour>(DitaCompare.class, dita_a.OPTIONAL, InvalidCalsTableBehaviour.class, z[64], z[99], z[95], z[91], InvalidCalsTableBehaviour.getInvalidCalsTableBehaviour(z[77]), z[143], z[155]);
    if(param28 != null){ param28.setMarkedUpDescription(z[204]); params.add(param28); }
    dita_d param29 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[156], z[87], z[230], z[249], true, z[143], z[155]);
    if(param29 != null){ param29.setMarkedUpDescription(z[137]); params.add(param29); }
    DitaCompareEnumParameter<StepsConflictResolution> param30 = new DitaCompareEnumParameter<StepsConflictResolution>(DitaCompare.class, dita_a.OPTIONAL, StepsConflictResolution.class, z[140], z[66], z[223], z[166], StepsConflictResolution.getStepsConflictResolution(z[34]), z[143], z[207]);
    if(param30 != null){ param30.setMarkedUpDescription(z[218]); params.add(param30); }
    com.lorsatia.framework.parameters.dita_f param31 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[215], z[169], z[228], z[164], z[199], z[143], z[207]);
    if(param31 != null){ param31.setMarkedUpDescription(z[35]); params.add(param31); }
    // Start of the z[157] run, which lasts to the end of the list; z[153] is the final argument
    // for this parameter and param33 only.
    dita_d param32 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[206], z[244], z[147], z[135], true, z[157], z[153]);
    if(param32 != null){ param32.setMarkedUpDescription(z[116]); params.add(param32); }
    DitaCompareEnumParameter<WarningReportMode> param33 = new DitaCompareEnumParameter<WarningReportMode>(DitaCompare.class, dita_a.OPTIONAL, WarningReportMode.class, z[79], z[15], z[236], z[19], WarningReportMode.getWarningReportMode(z[177]), z[157], z[153]);
    if(param33 != null){ param33.setMarkedUpDescription(z[168]); params.add(param33); }
    DitaCompareEnumParameter<ModifiedAttributeMode> param34 = new DitaCompareEnumParameter<ModifiedAttributeMode>(DitaCompare.class, dita_a.OPTIONAL, ModifiedAttributeMode.class, z[86], z[129], z[38], z[216], ModifiedAttributeMode.getModifiedAttributeMode(z[133]), z[157], z[63]);
    if(param34 != null){ param34.setMarkedUpDescription(z[3]); params.add(param34); }
    DitaCompareEnumParameter<UnmarkedChangeMode> param35 = new DitaCompareEnumParameter<UnmarkedChangeMode>(DitaCompare.class, dita_a.OPTIONAL, UnmarkedChangeMode.class, z[121], z[188], z[13], z[238], UnmarkedChangeMode.getUnmarkedChangeMode(z[219]), z[157], z[63]);
    if(param35 != null){ param35.setMarkedUpDescription(z[98]); params.add(param35); }
    DitaCompareEnumParameter<MapCopyScope> param36 = new DitaCompareEnumParameter<MapCopyScope>(DitaCompare.class, dita_a.OPTIONAL, MapCopyScope.class, z[33], z[18], z[113], z[214], MapCopyScope.getMapCopyScope(z[252]), z[157], z[63]);
    if(param36 != null){ param36.setMarkedUpDescription(z[253]); params.add(param36); }
    dita_d param37 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[107], z[60], z[4], z[203], true, z[157], z[63]);
    if(param37 != null){ param37.setMarkedUpDescription(z[110]); params.add(param37); }
    // This dita_f passes an empty literal in its default position instead of a z entry, as param40
    // and param41 also do.
    com.lorsatia.framework.parameters.dita_f param38 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[167], z[111], z[117], z[32], "", z[157], z[63]);
    if(param38 != null){ param38.setMarkedUpDescription(z[142]); params.add(param38); }
    // z[170] is the final argument from here through param44.
    dita_d param39 = new dita_d(DitaCompare.class, dita_a.OPTIONAL, z[212], z[68], z[78], z[84], false, z[157], z[170]);
    if(param39 != null){ param39.setMarkedUpDescription(z[70]); params.add(param39); }
    com.lorsatia.framework.parameters.dita_f param40 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[126], z[194], z[48], z[36], "", z[157], z[170]);
    if(param40 != null){ param40.setMarkedUpDescription(z[76]); params.add(param40); }
    com.lorsatia.framework.parameters.dita_f param41 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[109], z[200], z[132], z[125], "", z[157], z[170]);
    if(param41 != null){ param41.setMarkedUpDescription(z[21]); params.add(param41); }
    DitaCompareEnumParameter<XmlVersionDeclaration> param42 = new DitaCompareEnumParameter<XmlVersionDeclaration>(DitaCompare.class, dita_a.OPTIONAL, XmlVersionDeclaration.class, z[221], z[23], z[163], z[174], XmlVersionDeclaration.getXmlVersionDeclaration(z[82]), z[157], z[170]);
    if(param42 != null){ param42.setMarkedUpDescription(z[234]); params.add(param42); }
    // z[82] feeds both the enum default lookup of param42 and this parameter's default, so both
    // depend on the same table entry.
    com.lorsatia.framework.parameters.dita_f param43 = new com.lorsatia.framework.parameters.dita_f(DitaCompare.class, dita_a.OPTIONAL, z[81], z[14], z[80], z[195], z[82], z[157], z[170]);
    if(param43 != null){ param43.setMarkedUpDescription(z[7]); params.add(param43); }
    DitaCompareEnumParameter<StandaloneDeclaration> param44 = new DitaCompareEnumParameter<StandaloneDeclaration>(DitaCompare.class, dita_a.OPTIONAL, StandaloneDeclaration.class, z[115], z[30], z[27], z[55], StandaloneDeclaration.getStandaloneDeclaration(z[192]), z[157], z[170]);
    if(param44 != null){ param44.setMarkedUpDescription(z[173]); params.add(param44); }
    // Reaching this line means every z index read above was inside the table, the highest being
    // z[253]. A table with fewer than 254 entries would make this method throw
    // ArrayIndexOutOfBoundsException before it returns.
    return params;
  }

  // The hidden-string table; every entry is blank, like every hidden string here.
  private static final String[] z = {
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", ""};
}
