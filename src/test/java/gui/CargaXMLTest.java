/*
 * Tests XML loading end to end against the database. The three example files are loaded, counted
 * with SQL, loaded again and recounted. Hand-built files check apostrophes, files of the wrong
 * kind and records missing a key. The file chooser filter is checked with plain File paths.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.Test;

import db.BDacesso;
import logic.Beneficiario;
import logic.Dependente;

/** Sistema > Carregar arquivo XML, pelos métodos que a thread de LeituraArquivo chama. */
public class CargaXMLTest
{
	/**
	 * Loads beneficiaries, doctors and contracts in that order. ConsultasTest reuses this as its
	 * fixture, and each load must return true.
	 */
	static void carregarExemplos()
	{
		assertTrue(new LeituraArquivo(new File("exemplos/beneficiarios.xml"), "Beneficiarios").loadBeneficiarios());
		assertTrue(new LeituraArquivo(new File("exemplos/medicos.xml"), "Medicos").loadMedicos());
		assertTrue(new LeituraArquivo(new File("exemplos/contratos.xml"), "Contratos").loadContratos());
	}

	/**
	 * Reads the first column of the first row, so the query must return a row, such as a count(*).
	 */
	static int contar(String instrucaoSQL, String... parametros) throws Exception
	{
		BDacesso bdAcesso = new BDacesso();
		ResultSet rs = bdAcesso.executarInstrucaoSQL(instrucaoSQL, parametros).getResultSet();
		rs.next();
		int total = rs.getInt(1);
		bdAcesso.fecharConecao();
		return total;
	}

	/**
	 * The second load must leave every count unchanged, for example 5 service links and 7
	 * executions both times. This shows that existing records are updated instead of duplicated.
	 */
	@Test
	public void exemplosCarregamEUmaSegundaCargaAtualiza() throws Exception
	{
		carregarExemplos();
		// Rows from getBeneficiarios compare element by element, in the order CPF, name, RG,
		// address, phone.
		Vector joao = new Vector();
		joao.addElement("11122233344");
		joao.addElement("João Araújo");
		joao.addElement("12345678");
		joao.addElement("Rua das Acácias, 10 - São Paulo");
		joao.addElement("11 3333-1111");
		assertTrue(Beneficiario.getBeneficiarios().contains(joao));
		assertEquals(2, contar("SELECT count(*) FROM dependente WHERE cpf_beneficiario=?", "11122233344"));
		assertEquals(1, contar("SELECT count(*) FROM medico WHERE cpf=? AND nome=?", "55566677788", "Sérgio Magalhães"));
		assertEquals(3, contar("SELECT count(*) FROM especialidade_medico WHERE cpf_medico IN (55566677788,66677788899)"));
		assertEquals(5, contar("SELECT count(*) FROM servico_contrato WHERE cpf_beneficiario IN (11122233344,22233344455)"));
		assertEquals(7, contar("SELECT count(*) FROM execucao_servico WHERE cpf_beneficiario IN (11122233344,22233344455)"));

		carregarExemplos();
		assertEquals(3, contar("SELECT count(*) FROM beneficiario WHERE cpf IN (11122233344,22233344455,33344455566)"));
		assertEquals(2, contar("SELECT count(*) FROM medico WHERE cpf IN (55566677788,66677788899)"));
		assertEquals(3, contar("SELECT count(*) FROM contrato WHERE cpf_beneficiario IN (11122233344,22233344455)"));
		assertEquals(5, contar("SELECT count(*) FROM servico_contrato WHERE cpf_beneficiario IN (11122233344,22233344455)"));
		assertEquals(7, contar("SELECT count(*) FROM execucao_servico WHERE cpf_beneficiario IN (11122233344,22233344455)"));
	}

	/**
	 * The second argument names the kind of file expected; a file of another kind must make the
	 * load return false.
	 */
	@Test
	public void arquivoDeOutroTipoERecusado()
	{
		assertFalse(new LeituraArquivo(new File("exemplos/medicos.xml"), "Beneficiarios").loadBeneficiarios());
		assertFalse(new LeituraArquivo(new File("exemplos/beneficiarios.xml"), "Contratos").loadContratos());
	}

	/**
	 * Writes the text as UTF-8 so accented names reach the parser intact; the file is removed when
	 * the JVM exits.
	 */
	static File arquivoTemporario(String xml) throws Exception
	{
		File arquivo = File.createTempFile("carga", ".xml");
		arquivo.deleteOnExit();
		FileOutputStream saida = new FileOutputStream(arquivo);
		saida.write(xml.getBytes("UTF-8"));
		saida.close();
		return arquivo;
	}

	@Test
	public void textoComApostrofoEGravadoEAtualizado() throws Exception
	{
		File arquivo = arquivoTemporario("<root><beneficiarios><beneficiario><cpf>44455566677</cpf><nome>Joana D'Arc</nome>"
				+ "<rg>45678901</rg><endereco>Rua D'Ajuda, 7</endereco><telefone>11 3333-4444</telefone></beneficiario>"
				+ "</beneficiarios><dependentes><dependente><codigo>3</codigo><nome>Ana D'Arc</nome>"
				+ "<cpfbeneficiario>44455566677</cpfbeneficiario><datanascimento>2015-01-10</datanascimento>"
				+ "<grauparentesco>Filha</grauparentesco></dependente></dependentes></root>");
		// The file is loaded twice, so the apostrophes pass through both the insert and the update
		// path.
		assertTrue(new LeituraArquivo(arquivo, "Beneficiarios").loadBeneficiarios());
		assertTrue(new LeituraArquivo(arquivo, "Beneficiarios").loadBeneficiarios());
		assertEquals(1, contar("SELECT count(*) FROM beneficiario WHERE cpf=? AND nome=? AND endereco=?", "44455566677",
				"Joana D'Arc", "Rua D'Ajuda, 7"));
		assertEquals("Ana D'Arc", ((Vector) Dependente.getDependentes("44455566677").get(0)).get(0));
	}

	@Test
	public void registroSemChaveRecusaOArquivoInteiro() throws Exception
	{
		File arquivo = arquivoTemporario("<root><contratos><contrato><numero>9001</numero><cpfbeneficiario>99988877766</cpfbeneficiario>"
				+ "<datavalidade>2030-01-01</datavalidade><valormensalidade>10</valormensalidade></contrato></contratos>"
				+ "<servicoscontrato><servicocontrato><numerocontrato>9001</numerocontrato>"
				+ "<cpfbeneficiario>99988877766</cpfbeneficiario></servicocontrato></servicoscontrato></root>");
		// The service link lacks codigoservico, so the whole file is refused. The count of 0 shows
		// that the valid contract 9001 was not inserted either.
		assertFalse(new LeituraArquivo(arquivo, "Contratos").loadContratos());
		assertEquals(0, contar("SELECT count(*) FROM contrato WHERE cpf_beneficiario=?", "99988877766"));
	}

	@Test
	public void seletorMostraSoPastasEArquivosXML()
	{
		ExampleFileFilter filtro = new ExampleFileFilter();
		filtro.addExtension("xml");
		// This is accepted because exemplos is a directory, whatever its name.
		assertTrue(filtro.accept(new File("exemplos")));
		assertTrue(filtro.accept(new File("exemplos/CONTRATOS.XML")));
		// Only the text after the last dot counts, here txt. A name with no dot, like xml, is
		// rejected unless it is a directory.
		assertFalse(filtro.accept(new File("pom.xml.txt")));
		assertFalse(filtro.accept(new File("xml")));
	}
}
