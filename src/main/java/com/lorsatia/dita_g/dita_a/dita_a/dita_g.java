/*
 * Declares callbacks keyed by W3C DOM node type, each taking the node and a caller-chosen Env and
 * returning a dita_b result. Attr, Document, DocumentFragment, Element, Entity and EntityReference
 * also have a variant that receives a dita_b status as a third argument. CDATASection, Comment,
 * DocumentType, Notation, ProcessingInstruction and Text have only the two-argument form.
 */
package com.lorsatia.dita_g.dita_a.dita_a;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Env is left open, so each implementation picks its own context type.
 */
public interface dita_g<Env> {
	dita_b dita_a(Attr n,Env env);

	dita_b dita_a(Attr n,Env env, dita_b status);

	dita_b dita_a(CDATASection n,Env env);

	dita_b dita_a(Comment n,Env env);

	dita_b dita_a(Document n,Env env);

	dita_b dita_a(Document n,Env env, dita_b status);

	dita_b dita_a(DocumentFragment n,Env env);
	
	dita_b dita_a(DocumentFragment n,Env env, dita_b status);

	dita_b dita_a(DocumentType n,Env env);

	dita_b dita_a(Element n,Env env);

	dita_b dita_a(Element n,Env env, dita_b status);

	dita_b dita_a(Entity n,Env env);

	dita_b dita_a(Entity n,Env env, dita_b status);
	
	dita_b dita_a(EntityReference n,Env env);

	dita_b dita_a(EntityReference n,Env env, dita_b status);

	dita_b dita_a(Notation n,Env env);
	
	dita_b dita_a(ProcessingInstruction n,Env env);

	dita_b dita_a(Text n,Env env);
}
