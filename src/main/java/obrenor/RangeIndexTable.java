/*
 * Keeps fourteen range sets and fourteen run sets, and pairs each range set with one run set to
 * resolve an int position for one of fourteen kinds. The add methods forward a pair of ints into a
 * range set, and the mark methods forward a non-negative position into a run set. The resolve
 * overrides then query those same sets, so what they return depends on what was added and marked
 * before. A resolver first looks p up in its range set; when that gives a non-negative index, it
 * returns the range set's value for that index, and otherwise the run set decides between -1 and p
 * itself.
 */
package obrenor;

public class RangeIndexTable extends RangeIndexBase
{
/**
 * Range sets read by the resolvers through outerRanges and lowRanges. Each is final, so its
 * contents change only through its own methods and never by replacement.
 */
public final IntRangeSet headRanges=new IntRangeSet();
public final IntRangeSet tailRanges=new IntRangeSet();
public final IntRangeSet midRanges=new IntRangeSet();
public final IntRangeSet leftRanges=new IntRangeSet();
public final IntRangeSet rightRanges=new IntRangeSet();
public final IntRangeSet innerRanges=new IntRangeSet();
public final IntRangeSet outerRanges=new IntRangeSet();
public final IntRangeSet gapRanges=new IntRangeSet();
public final IntRangeSet spanRanges=new IntRangeSet();
public final IntRangeSet pivotRanges=new IntRangeSet();
public final IntRangeSet edgeRanges=new IntRangeSet();
public final IntRangeSet cornerRanges=new IntRangeSet();
public final IntRangeSet lowRanges=new IntRangeSet();
public final IntRangeSet highRanges=new IntRangeSet();
/**
 * Run sets are read only when a resolver's range lookup is negative. The nth run set is paired
 * with the nth declared range set, for example ninthRuns with spanRanges and tenthRuns with
 * pivotRanges.
 */
public final IntRunSet firstRuns=new IntRunSet();
public final IntRunSet secondRuns=new IntRunSet();
public final IntRunSet thirdRuns=new IntRunSet();
public final IntRunSet fourthRuns=new IntRunSet();
public final IntRunSet fifthRuns=new IntRunSet();
public final IntRunSet sixthRuns=new IntRunSet();
public final IntRunSet seventhRuns=new IntRunSet();
public final IntRunSet eighthRuns=new IntRunSet();
public final IntRunSet ninthRuns=new IntRunSet();
public final IntRunSet tenthRuns=new IntRunSet();
public final IntRunSet eleventhRuns=new IntRunSet();
public final IntRunSet twelfthRuns=new IntRunSet();
public final IntRunSet thirteenthRuns=new IntRunSet();
public final IntRunSet fourteenthRuns=new IntRunSet();
/**
 * Each add method passes (a,b) unchanged to pivotRanges on its own range set, with no check on the
 * sign or order of a and b.
 */
public void addHeadRange(int a,int b)  { headRanges.pivotRanges(a,b); }
public void addTailRange(int a,int b)  { tailRanges.pivotRanges(a,b); }
public void addMidRange(int a,int b)  { midRanges.pivotRanges(a,b); }
public void addLeftRange(int a,int b)  { leftRanges.pivotRanges(a,b); }
public void addRightRange(int a,int b)  { rightRanges.pivotRanges(a,b); }
public void addInnerRange(int a,int b)  { innerRanges.pivotRanges(a,b); }
public void addOuterRange(int a,int b)  { outerRanges.pivotRanges(a,b); }
public void addGapRange(int a,int b)  { gapRanges.pivotRanges(a,b); }
public void addSpanRange(int a,int b)  { spanRanges.pivotRanges(a,b); }
public void addPivotRange(int a,int b)  { pivotRanges.pivotRanges(a,b); }
public void addEdgeRange(int a,int b)  { edgeRanges.pivotRanges(a,b); }
public void addCornerRange(int a,int b)  { cornerRanges.pivotRanges(a,b); }
public void addLowRange(int a,int b)  { lowRanges.pivotRanges(a,b); }
public void addHighRange(int a,int b)  { highRanges.pivotRanges(a,b); }
/**
 * Negative positions are dropped before they reach the run set, so a mark can only affect some p
 * >= 0, which is also the only case where the resolvers consult run sets.
 */
public void markFirstRun(int p)  { if (p<0) return; firstRuns.spanRanges(p,true); }
public void markSecondRun(int p)  { if (p<0) return; secondRuns.spanRanges(p,true); }
public void markThirdRun(int p)  { if (p<0) return; thirdRuns.spanRanges(p,true); }
public void markFourthRun(int p)  { if (p<0) return; fourthRuns.spanRanges(p,true); }
public void markFifthRun(int p)  { if (p<0) return; fifthRuns.spanRanges(p,true); }
public void markSixthRun(int p)  { if (p<0) return; sixthRuns.spanRanges(p,true); }
public void markSeventhRun(int p)  { if (p<0) return; seventhRuns.spanRanges(p,true); }
public void markEighthRun(int p)  { if (p<0) return; eighthRuns.spanRanges(p,true); }
public void markNinthRun(int p)  { if (p<0) return; ninthRuns.spanRanges(p,true); }
public void markTenthRun(int p)  { if (p<0) return; tenthRuns.spanRanges(p,true); }
public void markEleventhRun(int p)  { if (p<0) return; eleventhRuns.spanRanges(p,true); }
public void markTwelfthRun(int p)  { if (p<0) return; twelfthRuns.spanRanges(p,true); }
public void markThirteenthRun(int p)  { if (p<0) return; thirteenthRuns.spanRanges(p,true); }
public void markFourteenthRun(int p)  { if (p<0) return; fourteenthRuns.spanRanges(p,true); }
// Each resolver maps p through its range set; an unmapped non-negative p that is marked in the paired run set resolves to -1.
@Override public int resolveHead(int p)
{
// A negative index from outerRanges is the case in which the run set decides the result.
int a=headRanges.outerRanges(p);
if (a<0)
 {
 // Negative p passes straight through without consulting firstRuns, so an unmapped resolveHead(-3)
 // returns -3.
 if (p<0) return p;
 // Example: for unmapped p=7, a true result from firstRuns.midRanges(7) gives -1, and a false one
 // returns 7 unchanged.
 if (firstRuns.midRanges(p)) return -1;
 return p;
 }
// The index a, not p, is passed on, so the result comes from the range found rather than from p
// directly.
return headRanges.lowRanges(a);
}
@Override public int resolveTail(int p)
{
// Same scheme as resolveHead, with secondRuns as the fallback.
int a=tailRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (secondRuns.midRanges(p)) return -1;
 return p;
 }
return tailRanges.lowRanges(a);
}
@Override public int resolveMid(int p)
{
// Uses the same scheme, with thirdRuns as the fallback; each resolver below follows its pairing
// without sharing any state with the others.
int a=midRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (thirdRuns.midRanges(p)) return -1;
 return p;
 }
return midRanges.lowRanges(a);
}
@Override public int resolveLeft(int p)
{
int a=leftRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (fourthRuns.midRanges(p)) return -1;
 return p;
 }
return leftRanges.lowRanges(a);
}
@Override public int resolveRight(int p)
{
int a=rightRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (fifthRuns.midRanges(p)) return -1;
 return p;
 }
return rightRanges.lowRanges(a);
}
@Override public int resolveInner(int p)
{
int a=innerRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (sixthRuns.midRanges(p)) return -1;
 return p;
 }
return innerRanges.lowRanges(a);
}
@Override public int resolveOuter(int p)
{
int a=outerRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (seventhRuns.midRanges(p)) return -1;
 return p;
 }
return outerRanges.lowRanges(a);
}
@Override public int resolveGap(int p)
{
int a=gapRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (eighthRuns.midRanges(p)) return -1;
 return p;
 }
return gapRanges.lowRanges(a);
}
/**
 * Falls back to tenthRuns, matching pivotRanges being the tenth range set declared.
 */
@Override public int resolvePivot(int p)
{
int a=pivotRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (tenthRuns.midRanges(p)) return -1;
 return p;
 }
return pivotRanges.lowRanges(a);
}
@Override public int resolveEdge(int p)
{
int a=edgeRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (eleventhRuns.midRanges(p)) return -1;
 return p;
 }
return edgeRanges.lowRanges(a);
}
@Override public int resolveCorner(int p)
{
int a=cornerRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (twelfthRuns.midRanges(p)) return -1;
 return p;
 }
return cornerRanges.lowRanges(a);
}
@Override public int resolveLow(int p)
{
int a=lowRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (thirteenthRuns.midRanges(p)) return -1;
 return p;
 }
return lowRanges.lowRanges(a);
}
@Override public int resolveHigh(int p)
{
// The last range set declared, paired with fourteenthRuns.
int a=highRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (fourteenthRuns.midRanges(p)) return -1;
 return p;
 }
return highRanges.lowRanges(a);
}
/**
 * The name resolveSecond does not match its sets: it reads spanRanges and ninthRuns, the one pair
 * not used by the other thirteen resolvers.
 */
@Override public int resolveSecond(int p)
{
int a=spanRanges.outerRanges(p);
if (a<0)
 {
 if (p<0) return p;
 if (ninthRuns.midRanges(p)) return -1;
 return p;
 }
return spanRanges.lowRanges(a);
}
}
