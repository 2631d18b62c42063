/*
 * Background thread that loads one chosen XML file into the database and then reports the outcome
 * in a RelatorioLeitura window. The tipo string, compared case-insensitively, picks the loader for
 * beneficiarios, medicos or contratos. Each loader maps element names to classes, limits which
 * classes XStream may build, unmarshals the root object and calls its enviarAoBD. Any exception
 * while reading, casting or storing makes the loader return false. A tipo matching none of the
 * three leaves the result false and is reported with the same incorrect-format message.
 */
package gui;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;

import logic.Beneficiario;
import logic.Contrato;
import logic.Dependente;
import logic.Especialidademedico;
import logic.Execucaoservico;
import logic.Medico;
import logic.Servicocontrato;

import xml.BeneficiarioXMLProc;
import xml.ContratoXMLProc;
import xml.MedicoXMLProc;

public class LeituraArquivo extends Thread {

	private File selFile;
	private String tipo;
	
    public LeituraArquivo(File selFile, String tipo) {
		this.selFile = selFile;
		this.tipo = tipo;
	}

	/**
	 * Applies XStream's default security first, then allows classes directly inside the logic and
	 * xml packages. The single-star wildcard does not reach subpackages, so classes outside these
	 * packages and the defaults are rejected and the loader reports failure.
	 */
	private static void permitirTipos(XStream xmlLoader) {
		XStream.setupDefaultSecurity(xmlLoader);
		xmlLoader.allowTypesByWildcard(new String[] { "logic.*", "xml.*" });
	}

	public synchronized void run() {
		// Starts false so that an unmatched tipo counts as a failure. tipo must not be null, since
		// equalsIgnoreCase is called on it.
		Boolean rpta = false;
		if ( tipo.equalsIgnoreCase("beneficiarios") ) {
			rpta = this.loadBeneficiarios();
		}
		if ( tipo.equalsIgnoreCase("medicos") ) {
			rpta = this.loadMedicos();
		}
		if ( tipo.equalsIgnoreCase("contratos") ) {
			rpta = this.loadContratos();
		}
		try {
			// Pauses for 0 to 9999 milliseconds before reporting; for example, a random value of
			// 0.4237 gives 4237. An interruption only prints a line, and the report still appears.
			sleep( (int) ( Math.random() * 10000) );
		} catch (InterruptedException e) {
			System.out.println("Thread: interrompida");
		}

		RelatorioLeitura relatorioleitura; 
		if ( !rpta ) 
			{
			// se houve erro
			relatorioleitura = new RelatorioLeitura("Formato do arquivo XML incorreto para a opção:\n"+tipo, selFile.getAbsolutePath());
			relatorioleitura.setVisible(true);
			System.out.println("arquivo invalido!!");
			}
		else	{
				relatorioleitura = new RelatorioLeitura("Arquivo carregado corretamente para a opção:\n"+tipo, selFile.getAbsolutePath());
				relatorioleitura.setVisible(true);
				System.out.println("* Arquivo carregado corretamente!!");
				}
	}
	
	/*=================================================================*/
	/* ============================================= loadBeneficiarios */
	/*=================================================================*/
	protected synchronized Boolean loadBeneficiarios () {
		System.out.println("* TIPO DE ARQUIVO XML: beneficiarios");
		System.out.println("* Arquivo selecionado: "+selFile.getAbsolutePath());
		// A new XStream is configured for each load, so aliases for one file type never apply to
		// another. The root element must be named root and maps to the processor class.
		XStream xmlLoader = new XStream(new DomDriver());
		xmlLoader.alias("beneficiario", Beneficiario.class);
		xmlLoader.alias("dependente", Dependente.class);
		xmlLoader.alias("root", BeneficiarioXMLProc.class);
		permitirTipos(xmlLoader);
		// 1. ler o xml
		try {
			// XStream reads the file itself, in the encoding that the XML declares. A
			// ClassCastException from a root element of another kind is caught as a failure.
			BeneficiarioXMLProc beneficiarioXML = (BeneficiarioXMLProc) xmlLoader.fromXML( selFile );  
			// 2. validar e inserir no banco de dados
			beneficiarioXML.enviarAoBD();
			System.out.println("+++ Arquivo de Beneficiários carregado: "+selFile.getAbsolutePath());
		} catch (Exception ex) {
			System.out.println("+++ Arquivo de Beneficiários con problemas: "+selFile.getAbsolutePath());
			// Failure shows up only through the false result and this console line; the exception
			// itself is not reported.
			return false;
		} 
		return true;
	}	
	
	/*=================================================================*/
	/* ========================================= loadMedicos */
	/*=================================================================*/
	protected synchronized Boolean loadMedicos () {
		System.out.println("* TIPO DE ARQUIVO XML: medicos");
		System.out.println("* Arquivo selecionado: "+selFile.getAbsolutePath());
		XStream xmlLoader = new XStream(new DomDriver());
		xmlLoader.alias("medico", Medico.class);
		xmlLoader.alias("especialidademedico", Especialidademedico.class);
		xmlLoader.alias("root", MedicoXMLProc.class);
		permitirTipos(xmlLoader);
		// 1. ler o xml
		try {
			// Same sequence as loadBeneficiarios with the medico aliases. Whatever enviarAoBD
			// stored before an exception is not undone in this method.
			MedicoXMLProc medicoXML = (MedicoXMLProc) xmlLoader.fromXML( selFile );  		
			// 2. validar e inserir no banco de dados
			medicoXML.enviarAoBD();
			System.out.println("+++ Arquivo de Médicos carregado: "+selFile.getAbsolutePath());
		} catch (Exception ex) {
			System.out.println("+++ Arquivo de Médicos con problemas: "+selFile.getAbsolutePath());
			return false;
		} 
		return true;
	}	
		
	/*=================================================================*/
	/* ============================================== loadContratos */
	/*=================================================================*/
	protected synchronized Boolean loadContratos () {
		System.out.println("* TIPO DE ARQUIVO XML: contratos");
		System.out.println("* Arquivo selecionado: "+selFile.getAbsolutePath());
		XStream xmlLoader = new XStream(new DomDriver());
		xmlLoader.alias("contrato", Contrato.class);
		xmlLoader.alias("servicocontrato", Servicocontrato.class);
		xmlLoader.alias("execucaoservico", Execucaoservico.class);
		xmlLoader.alias("root", ContratoXMLProc.class);
		permitirTipos(xmlLoader);
		// 1. ler o xml
		try {
			// A contratos file may also carry servicocontrato and execucaoservico elements,
			// aliased above, under the root processor.
			ContratoXMLProc contratoXML = (ContratoXMLProc) xmlLoader.fromXML( selFile );  		
			// 2. validar e inserir no banco de dados
			contratoXML.enviarAoBD();
			System.out.println("+++ Arquivo de Contratos carregado: "+selFile.getAbsolutePath());
		} catch (Exception ex) {
			System.out.println("+++ Arquivo de Contratos con problemas: "+selFile.getAbsolutePath());
			return false;
		} 
		return true;
	}	
	
}
